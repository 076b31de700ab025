/*
 * An AWT window that lets a user run a Wi-Fi sensor, define or resample a spot, attach labels and
 * send sampled data through an AcasSpotterClient. Button handlers call the client and then enable
 * or disable other controls, which leads the user through a set order: define a new spot, add
 * labels, start and stop sampling, then send. The public update methods change the status and spot
 * text and the enabled buttons from outside the window without calling the client, apart from
 * setSpotId.
 */
package spotter.client;

import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The Spotter Client Application GUI */
public class SpotterAppGUI extends java.awt.Frame {

    /**
     * Client that every button handler and exitForm call, and that setSpotId forwards to; the
     * no-argument constructor leaves it null.
     */
    private AcasSpotterClient spotter;
    
    public SpotterAppGUI() {
	initComponents();
    }

    public SpotterAppGUI(AcasSpotterClient spotter) {
	this.spotter = spotter;
	initComponents();
    }
    
    /**
     * Builds every control and registers its listener; the initial enabled states let only the
     * sensor button and the Exit item act until a location or spot update enables the spot
     * buttons.
     */
    private void initComponents() {

	mainPanel = new Panel();
	statusCaption = new Label();
	statusField = new Label();
	startSensor = new Button();
	location = new Label();
	redefSampler = new Button();
	newSampler = new Button();
	labels = new Label();
	labelPanel = new Panel();
	label = new TextField();
	addLabel = new Button();
	sampleOnOff = new Button();
	sendData = new Button();
	menuBar = new MenuBar();
	menu = new Menu();
	quit = new MenuItem();

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) {
		    exitForm(evt);
		}
	    });

	// One column; rows fill in the order components are added below.
	mainPanel.setLayout(new GridLayout(11, 1));
	mainPanel.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    mainPanelMouseClicked(evt);
		}
	    });
	statusCaption.setText("Status:");
	mainPanel.add(statusCaption);

	statusField.setText("Status Unknown");
	mainPanel.add(statusField);

	// Starts as "Stop Sensor", so the first click goes through startSensorMouseClicked, which
	// picks its branch from isSensorRunning rather than from this label.
	startSensor.setLabel("Stop Sensor");
	startSensor.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    startSensorMouseClicked(evt);
		}
	    });
	mainPanel.add(startSensor);

	location.setText("Current Spot: Unknown Spot");
	mainPanel.add(location);

	redefSampler.setEnabled(false);
	redefSampler.setLabel("Resample this spot");
	redefSampler.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    redefSamplerMouseClicked(evt);
		}
	    });
	mainPanel.add(redefSampler);

	newSampler.setEnabled(false);
	newSampler.setLabel("Define new spot");
	newSampler.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    newSamplerMouseClicked(evt);
		}
	    });
	mainPanel.add(newSampler);

	labels.setEnabled(false);
	labels.setText("Add labels for this spot");
	mainPanel.add(labels);

	// One row with as many columns as components, placing the text field beside its button.
	labelPanel.setLayout(new GridLayout(1, 0));
	label.setEnabled(false);
	labelPanel.add(label);

	addLabel.setEnabled(false);
	addLabel.setLabel("Add Label");
	addLabel.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    addLabelMouseClicked(evt);
		}
	    });
	labelPanel.add(addLabel);
	mainPanel.add(labelPanel);

	sampleOnOff.setEnabled(false);
	sampleOnOff.setLabel("Start Sampling");
	sampleOnOff.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    sampleOnOffMouseClicked(evt);
		}
	    });
	mainPanel.add(sampleOnOff);

	sendData.setEnabled(false);
	sendData.setLabel("Send sample data");
	sendData.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    sendDataMouseClicked(evt);
		}
	    });
	mainPanel.add(sendData);

	// Uses the "Center" region of the Frame's default BorderLayout.
	add(mainPanel, "Center");

	menu.setLabel("Menu");
	quit.setLabel("Exit");
	quit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    quitActionPerformed(evt);
		}
	    });

	menu.add(quit);
	menuBar.add(menu);
	setMenuBar(menuBar);
	pack();
    }

    final void sendDataMouseClicked(MouseEvent evt)
    {
	// Disabled before sending, so a second click cannot queue another send; unsentDataAvailable
	// can enable it again.
	sendData.setEnabled(false);
	spotter.sendSampleData();
        startSensor.setEnabled(true);
    }

    final void addLabelMouseClicked(MouseEvent evt)
    {
	String text = label.getText();
	// Empty or null text adds no label, yet the field is still cleared and sampling is still
	// enabled.
	if(text != null && text.length() > 0)
	    spotter.addLabel(text);
	label.setText("");

        sampleOnOff.setEnabled(true);
    }

    final void sampleOnOffMouseClicked(MouseEvent evt)
    {
	// Toggles on the client's real sampler state, not on the button label.
	if(spotter.isSamplerRunning()){
	    sampleOnOff.setLabel("Start Sampling");
            sampleOnOff.setEnabled(false);
	    spotter.stopSampler();
            sendData.setEnabled(true);
            startSensor.setEnabled(true);
	}
	else {
	    sampleOnOff.setLabel("Stop Sampling");
            // The sensor is stopped before the sampler starts, and label entry is locked for the
            // run.
            spotter.stopSensor();
            spotter.startSampler();
	    label.setEnabled(false);
            labels.setEnabled(false);
            addLabel.setEnabled(false);
	}
	this.validate();
    }

    private void quitActionPerformed(ActionEvent evt)
    {
	System.exit(0);
    }    

    final void mainPanelMouseClicked(MouseEvent evt)
    {

    }

    /**
     * Resamples the current spot: stops the sensor, then calls resampleSpot before startSampler,
     * with no label step, unlike newSamplerMouseClicked.
     */
    final void redefSamplerMouseClicked(MouseEvent evt)
    {
	spotter.stopSensor();
        startSensor.setLabel("Start sensor");
        startSensor.setEnabled(false);
        redefSampler.setEnabled(false);
	sampleOnOff.setLabel("Stop Sampling");
        sampleOnOff.setEnabled(true); 
	spotter.resampleSpot();
	spotter.startSampler();
	this.validate();
    }

    /**
     * Begins a new spot by stopping the sensor and opening label entry; sampling becomes possible
     * only after addLabelMouseClicked enables sampleOnOff.
     */
    final void newSamplerMouseClicked(MouseEvent evt)
    {	
	spotter.stopSensor();
        startSensor.setLabel("Start sensor");
        startSensor.setEnabled(false);
        newSampler.setEnabled(false);
	addLabel.setEnabled(true);
        labels.setEnabled(true);
	label.setEnabled(true);
        label.requestFocus();
	spotter.newSpot();
    }

    final void startSensorMouseClicked(MouseEvent evt)
    {
	// Running sensor is stopped; otherwise the sampler is stopped first and then the sensor is
	// started.
	if(spotter.isSensorRunning()){
	    spotter.stopSensor();
	    startSensor.setLabel("Start sensor");
	}
	else {
	    spotter.stopSampler();
	    spotter.startSensor();
	    startSensor.setLabel("Stop Sensor");
	}
    }

    /**
     * The window close path calls exitApplication before exiting, while the Exit menu item calls
     * System.exit directly.
     */
    final void exitForm(WindowEvent evt)
    {
	spotter.exitApplication();	
 	System.exit(0);
    }

    public static void main(String args[]) {
	// Uses the spotter-less constructor; show() makes the packed frame visible.
	new SpotterAppGUI().show();
    }

    public void setStatus(String newStatus)
    {
	statusField.setText(newStatus);
        // validate re-lays out the frame after the text change.
        validate();
    }

    /**
     * Having a known location enables both the resample and new-spot buttons.
     */
    public void setLocation(String newLocation)
    {
	location.setText("Current spot: " + newLocation);
        redefSampler.setEnabled(true);
        newSampler.setEnabled(true);
        validate();
    }

    public void setSpotId(int spotid)
    {
	spotter.setSpotId(spotid);
    }

    /**
     * Clears the spot text and disables both spot buttons.
     */
    public void noAPsAvailable()
    {
	location.setText("Current spot: ");
        redefSampler.setEnabled(false);
        newSampler.setEnabled(false);
        validate();
    }

    public void apsAvailable()
    {
	newSampler.setEnabled(true);
        validate();
    }

    /**
     * With no defined spot, only a new spot can be created, so resampling stays off.
     */
    public void noDefinedSpots()
    {
	location.setText("Current spot: Undefined spot");
        redefSampler.setEnabled(false);
        newSampler.setEnabled(true);
        validate();
    }

    public void templateDataSent()
    {
    }

    /**
     * Leaves the same control states as stopping sampling by hand in sampleOnOffMouseClicked, and
     * also resets the sensor label to "Start Sensor".
     */
    public void samplingDone()
    {
	sampleOnOff.setLabel("Start Sampling");
        sampleOnOff.setEnabled(false);
        sendData.setEnabled(true);
        startSensor.setLabel("Start Sensor");
        startSensor.setEnabled(true);
    }

    /**
     * Enables the send button exactly when b is true.
     */
    public void unsentDataAvailable(boolean b)
    {
	sendData.setEnabled(b);
	validate();
    }

    private java.awt.Panel mainPanel;
    private java.awt.Panel labelPanel;
    private java.awt.Label statusCaption;
    private java.awt.Label location;
    private java.awt.Label statusField;
    private java.awt.Label labels;
    private java.awt.Button startSensor;
    private java.awt.Button newSampler;
    private java.awt.Button redefSampler;
    private java.awt.Button sampleOnOff;
    private java.awt.Button sendData;
    private java.awt.TextField label;
    private java.awt.Button addLabel;
    private java.awt.MenuBar menuBar;
    private java.awt.Menu menu;
    private java.awt.MenuItem quit;
}
