/*
 * An AMS Service that plugs content-handler support into the application manager. initialize
 * registers eight request/command class pairs with the command factory. It then adds a suite
 * verifier and an installer listener to the suite installer, and a listener to the suite launcher.
 * run and shutdown do nothing. The default ContentHandlerRegistry is shut down only from finalize,
 * so that shutdown depends on this object being finalized. The name returned by getName identifies
 * the service.
 */
package com.ibm.weme.content;

import com.ibm.ive.midp.ams.core.ICommandFactory;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletSuiteInstaller;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.ive.midp.ams.server.service.Service;

public class ChapiService extends Service {
    /* commands */
    static Class GetContentHandlerRequestClass;
    /**
     * Each of these static fields caches one Class that registerCommands loads by its name string.
     * A null value means the class has not been loaded yet.
     */
    static Class GetContentHandlerCommandClass;
    static Class GetContentHandlerServerRequestClass;
    static Class GetContentHandlerServerCommandClass;
    static Class GetRegistryInfoRequestClass;
    static Class GetRegsitryInfoCommandClass;
    static Class InvocationEventRequestClass;
    static Class ServerInvocationEventCommandClass;
    static Class RegisterRequestClass;
    static Class RegisterCommandClass;
    static Class UnregisterRequestClass;
    static Class UnregisterCommandClass;
    static Class GetInvocationQueueLengthRequestClass;
    static Class GetInvocationQueueLengthCommandClass;
    static Class GetNextInvocationRequestClass;
    static Class GetNextInvocationCommandClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the original
     * exception as its cause. A misspelled or missing class name therefore fails registration with
     * an Error instead of a checked exception.
     */
    static Class classForName( String name ) {
        try {
            return Class.forName( name );
        } catch ( ClassNotFoundException ex ) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().
                initCause( ex );
        }
    }


    /**
     * Every factory.add call passes a request class first and its command class second. Each class
     * is loaded by name only while its cached field is still null, so repeated registration reuses
     * the same Class objects. Renaming or moving any of these classes requires updating the
     * matching string here.
     */
    private void registerCommands(ICommandFactory factory) {

        // Pairs the content-handler lookup request with the command that serves it.
        factory.add( 
                GetContentHandlerRequestClass == null ?
                (GetContentHandlerRequestClass = classForName( "com.ibm.weme.content.requests.GetContentHandlerRequest" )) : /* $NON-NLS-1$ */
                    GetContentHandlerRequestClass,
                GetContentHandlerCommandClass == null ?
                (GetContentHandlerCommandClass = classForName( "com.ibm.weme.content.commands.GetContentHandlerCommand" )) : /* $NON-NLS-1$ */
                    GetContentHandlerCommandClass );
    
        factory.add( 
                GetContentHandlerServerRequestClass == null ?
                (GetContentHandlerServerRequestClass = classForName( "com.ibm.weme.content.requests.GetContentHandlerServerRequest" )) : /* $NON-NLS-1$ */
                    GetContentHandlerServerRequestClass,
                GetContentHandlerServerCommandClass == null ?
                (GetContentHandlerServerCommandClass = classForName( "com.ibm.weme.content.commands.GetContentHandlerServerCommand" )) : /* $NON-NLS-1$ */
                    GetContentHandlerServerCommandClass );
    
        factory.add( 
                GetRegistryInfoRequestClass == null ?
                (GetRegistryInfoRequestClass = classForName( "com.ibm.weme.content.requests.GetRegistryInfoRequest" )) : /* $NON-NLS-1$ */
                    GetRegistryInfoRequestClass,
                GetRegsitryInfoCommandClass == null ?
                (GetRegsitryInfoCommandClass = classForName( "com.ibm.weme.content.commands.GetRegsitryInfoCommand" )) : /* $NON-NLS-1$ */
                    GetRegsitryInfoCommandClass );
        
        // The invocation-event request is handled by the server-side command class, not by a
        // client one.
        factory.add( 
                InvocationEventRequestClass == null ?
                (InvocationEventRequestClass = classForName( "com.ibm.weme.content.requests.InvocationEventRequest" )) : /* $NON-NLS-1$ */
                    InvocationEventRequestClass,
                ServerInvocationEventCommandClass == null ?
                (ServerInvocationEventCommandClass = classForName( "com.ibm.weme.content.commands.ServerInvocationEventCommand" )) : /* $NON-NLS-1$ */
                    ServerInvocationEventCommandClass );
        
        factory.add(
                RegisterRequestClass == null ?
                (RegisterRequestClass = classForName("com.ibm.weme.content.requests.RegisterRequest")) :
                    RegisterRequestClass,
                RegisterCommandClass == null ?
                (RegisterCommandClass = classForName("com.ibm.weme.content.commands.RegisterCommand")) :
                    RegisterCommandClass );
        
        factory.add(
                UnregisterRequestClass == null ?
                (UnregisterRequestClass = classForName("com.ibm.weme.content.requests.UnregisterRequest")) :
                    UnregisterRequestClass,
                UnregisterCommandClass == null ?
                (UnregisterCommandClass = classForName("com.ibm.weme.content.commands.UnregisterCommand")) :
                    UnregisterCommandClass);
        
        factory.add(
                GetInvocationQueueLengthRequestClass == null ?
                (GetInvocationQueueLengthRequestClass = classForName("com.ibm.weme.content.requests.GetInvocationQueueLengthRequest")) :
                    GetInvocationQueueLengthRequestClass,
                GetInvocationQueueLengthCommandClass == null ?
                (GetInvocationQueueLengthCommandClass = classForName("com.ibm.weme.content.commands.GetInvocationQueueLengthCommand")) :
                    GetInvocationQueueLengthCommandClass);
        
        // The last pair covers fetching the next queued invocation. The pair before it covers
        // reading the queue length.
        factory.add(
                GetNextInvocationRequestClass == null ?
                (GetNextInvocationRequestClass = classForName("com.ibm.weme.content.requests.GetNextInvocationRequest")) :
                    GetNextInvocationRequestClass,
                GetNextInvocationCommandClass == null ?
                (GetNextInvocationCommandClass = classForName("com.ibm.weme.content.commands.GetNextInvocationCommand")) :
                    GetNextInvocationCommandClass );        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.ive.midp.ams.server.service.Service#initialize()
     */
    protected void initialize() {
        // Commands are registered with the application's command factory before the installer and
        // launcher hooks are attached.
        registerCommands(AmsApplication.getDefault().getCommandFactory());
        // Each call to initialize adds a new verifier and new listeners. Calling it twice would
        // register them twice.
        MidletSuiteInstaller.getDefault().addVerifier( new MidletSuiteVerifier());
        MidletSuiteInstaller.getDefault().addListener( new MidletSuiteInstallerListener());
        MidletSuiteLauncher.getDefault().addListener(new MidletSuiteLauncherListener());
    }
    
    protected void run() {
    }
    
    /* (non-Javadoc)
     * @see com.ibm.ive.midp.ams.server.service.Service#shutdown()
     */
    protected void shutdown() {
    }
    
    /**
     * Registry shutdown is tied to garbage collection of this service object rather than to
     * shutdown().
     */
    protected void finalize() {
        ContentHandlerRegistry.getDefault().shutdown();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.ive.midp.ams.server.service.Service#getName()
     */
    protected String getName() {
        return "AMS-JSR211-CHAPI"; //$NON-NLS-1$
    }

}
