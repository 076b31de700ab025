/*
 * Swaps the standard content assist action of text editors in projects with the DB2e nature for
 * one backed by CustomContentAssistantProcessor. Editors are hooked when opened, and again on
 * activation if they are not yet in the hooked set. This catches editors that were open before the
 * listener existed, and retries editors whose earlier hook failed. Hooking builds a new
 * ContentAssistant, installs it on the editor's text viewer with the custom processor and the Java
 * preferences, builds a label bundle in memory, and registers the new action under the standard
 * content assist id.
 */
package com.ibm.db2e.eclipse.jdt.codeassist;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.ContentAssistPreference;
import org.eclipse.jdt.internal.ui.text.HTMLTextPresenter;
import org.eclipse.jdt.internal.ui.text.javadoc.JavaDocCompletionProcessor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

// Installs the customized content assist action on editors of DB2e projects.
public class CustomEditorListener implements IEditorListener {

    // mantain set of hooked editors, so that editors opened prior
    // to our plugin get hooked on activation.
    private HashSet openedEditors = new HashSet(10);


    /**
     * Any failure is reported only through debug output, including a ClassCastException when the
     * editor is not an AbstractTextEditor. In that case the editor is not recorded, so
     * editorActivated tries it again later.
     */
    public void editorOpened(IEditorPart editor) {
        try {
            if( editor == null) {
                DB2eCodeAssistPlugin.debug("custom Listener:edtorOpened ..null");
                return;
    
            }
            addContentAssistAction((AbstractTextEditor) editor);
            // Editors in other projects return normally from addContentAssistAction and are
            // recorded too, so they are not checked again on each activation.
            openedEditors.add(editor);        
        }
        catch (Exception e) {
            DB2eCodeAssistPlugin.debug("**Error adding content assist");
        }
    }

    
    /**
     * A null editor, or one that is not an AbstractTextEditor, fails inside the try and is left
     * unrecorded. The attempt repeats on every later activation.
     */
    public void editorActivated(IEditorPart editor) {
        
        if (!(openedEditors.contains(editor))){
            // not hooked yet
            DB2eCodeAssistPlugin.debug("ADDED ACTION TO EXISTING EDITOR !!!! : ");
            try {
                addContentAssistAction((AbstractTextEditor) editor);        
                openedEditors.add(editor);        
            }
            catch (Exception e) {
                DB2eCodeAssistPlugin.debug("**Error adding content assist on editor activation");
            }

        }
    }

    /**
     * Acts only when the editor's input is a file whose project has the DB2e nature. It removes
     * the old activation codes, then installs the new action under the id "ContentAssistProposal",
     * replacing the editor's existing action.
     */
    protected void addContentAssistAction(AbstractTextEditor editor) throws CoreException {
        // dont replace code assist for any projects but db2e
        boolean needsDb2ECodeAssist = false;
        IEditorInput input = editor.getEditorInput();
        // The instanceof test already rules out null, so hasNature is reached only for file
        // inputs.
        if ( (input instanceof IFileEditorInput) && (input != null) )  {
            needsDb2ECodeAssist = ((IFileEditorInput)input).getFile().getProject().hasNature("com.ibm.db2e.eclipse.DB2eProjectNature");
        }
        if (!needsDb2ECodeAssist) {
            DB2eCodeAssistPlugin.debug("SKIPPING CUSTOMIZED CONTENT ASSIST -- NOT A DB2E PROJECT");
            return;
        }

        DB2eCodeAssistPlugin.debug("ADDING CUSTOMIZED CONTENT ASSIST");
        // Each hooked editor gets its own assistant and processor, so no completion state is
        // shared between editors.
        ContentAssistant assistant = new ContentAssistant();
        configureAssistant(editor, assistant);
        // clear the way
        editor.removeActionActivationCode("ContentAssistProposal");
        editor.removeActionActivationCode("com.ibm.db2e.eclipse.jdt.codeassist");
        PropertyResourceBundle bundle = null;
        try {
            // build the action's label, tooltip and description
            // as an in-memory properties resource bundle
            StringBuffer fakeProps = new StringBuffer();
            String prefix = "ContentAssistProposal";
            // In a JFace action label, the part after '@' is shown as the accelerator, here
            // Ctrl+Space.
            fakeProps.append(prefix); fakeProps.append(".label=");fakeProps.append("Content Assist");  fakeProps.append("@"); fakeProps.append("Ctrl+Space");fakeProps.append("\n");
            fakeProps.append(prefix); fakeProps.append(".tooltip=");fakeProps.append("Content Assist");  fakeProps.append("\n");
            fakeProps.append(prefix); fakeProps.append(".description=");fakeProps.append("Content Assist");  fakeProps.append("\n");
            //assign to actual Resurce Bundle
            InputStream in = new ByteArrayInputStream(fakeProps.toString().getBytes());
            // If reading the bytes throws IOException, bundle stays null and the action is still
            // built with it.
            bundle = new PropertyResourceBundle(in);
        } catch (IOException e) {
            DB2eCodeAssistPlugin.debug("Error creating Resource Bundle");
        }
        

        // The prefix "ContentAssistProposal" must match the key prefix written into the bundle, so
        // that the label, tooltip and description are found.
        TextEditorAction action = new EditorContentAssistAction(bundle, "ContentAssistProposal", editor, assistant);

        
        
        
        // The definition id ties the action to the workbench's content assist key binding.
        action.setActionDefinitionId("ContentAssistProposal");
        // this replaces the current content assist action with our own
        editor.setAction("ContentAssistProposal", action);

    }
    
    // cached ITextOperationTarget class, used to look up the editor's viewer
    static Class iTextOperationTargetClass;
    /**
     * Installs the assistant on the editor's text viewer and registers one shared processor
     * instance for three partition types: default, Java string and Javadoc. It then applies the
     * Java plugin's content assist preferences.
     */
    protected void configureAssistant( AbstractTextEditor editor, ContentAssistant assistant) {
          //configures the given content assistant for the given source viewer
        
        assistant.setContextInformationPopupOrientation(ContentAssistant.CONTEXT_INFO_ABOVE);// context information above
        IInformationControlCreator creator = getInformationControlCreator(true);
        assistant.setInformationControlCreator(creator);
        // The Class object is looked up by name once and kept in a static field, so later editors
        // reuse it.
        Class targetClass = iTextOperationTargetClass;
        if( targetClass == null) {
            try {
                targetClass = Class.forName("org.eclipse.jface.text.ITextOperationTarget");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            iTextOperationTargetClass = targetClass;
        }
        // The editor's ITextOperationTarget adapter is used as its text viewer. The cast fails if
        // the adapter is not an ITextViewer.
        ITextViewer  viewer = (ITextViewer)editor.getAdapter(targetClass);
        assistant.install(viewer);
        CustomContentAssistantProcessor processor = new CustomContentAssistantProcessor();
        processor.setEditor(editor);
        assistant.setContentAssistProcessor(
            processor,
            "__dftl_partition_content_type"
        );
        assistant.setContentAssistProcessor(
                processor,
                "__java_string"
        );
        new JavaDocCompletionProcessor(editor);
        assistant.setContentAssistProcessor(
            processor,
            "__java_javadoc"
        );
        AbstractUIPlugin plugin = JavaPlugin.getDefault();
        IPreferenceStore store = plugin.getPreferenceStore();
        // Preferences are applied before the delay is set, so the zero delay below is the value
        // that stays in effect.
        ContentAssistPreference.configure(assistant, store);
        assistant.setAutoActivationDelay(0);
            
  }
    /**
     * With cutDown true, the popup has no scroll bars and the HTML presenter is told to cut down.
     * With false, it gets both scroll bars. configureAssistant passes true.
     */
    protected IInformationControlCreator getInformationControlCreator(final boolean cutDown) {
        return new IInformationControlCreator() {
            public IInformationControl createInformationControl(Shell parent) {
                int style = cutDown ? SWT.NONE : SWT.V_SCROLL | SWT.H_SCROLL;
                return new DefaultInformationControl(parent, style, new HTMLTextPresenter(cutDown));
            }
        };
    }

}
