/*
 * Runs the pins action. It reads every nested screen of InputPins, builds one Arduino command
 * string, sends it through ServiceConnectionBase, then waits for a data-written broadcast.
 * Fragments are appended in a fixed order: digital pins 2 to 13, analog pins, RGB LED, stepper,
 * then the direct command. A failed send, a missing broadcast, an error in the broadcast and IO
 * errors all surface as TaskerDynamicExecutionException; success returns an empty OutputPins.
 */
package com.fenvolia.autoarduino.pins;

import android.os.Bundle;

import com.fenvolia.autoarduino.intent.IntentPins;
import com.fenvolia.autoarduino.service.ServiceConnectionBase;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ReceiverSubscribeTask;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin.SettingAction;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicExecutionException;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProvider;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OutputProviderPins extends TaskerDynamicOutputProvider<InputPins, IntentPins> {

	/**
	 * Hex digits match in either case. The pattern is unanchored, so a leading "#" is skipped.
	 */
	Pattern patternRGBComponents = Pattern.compile("[\\dA-Fa-f]{2}");
	
	/**
	 * Appends the builder's fragment for one digital pin action. A null fragment is skipped rather
	 * than appended, since StringBuilder would add it as the text "null".
	 */
	private void addCommand(StringBuilder arduinoCommand,int pinNumber, SettingAction action) {
		String pinWriteCommand = ServiceConnectionBase.buildPinSettingCommand(pinNumber, action);
		if (pinWriteCommand!=null) arduinoCommand.append(pinWriteCommand);
	}
	/**
	 * Parses the value as an int, with null given as the default, and appends the resulting write
	 * fragment if there is one. The IOException it declares is turned into an execution exception
	 * by execute.
	 */
	private void addAnalogCommand(StringBuilder arduinoCommand, int pinNumber, String value) throws IOException {
		String pinWriteCommand = ServiceConnectionBase.buildPinWriteCommand(pinNumber, AppLoader.parseInt(value, (Integer)null));
		if (pinWriteCommand!=null) arduinoCommand.append(pinWriteCommand);
	}
	
	@Override
    public OutputPins execute(InputPins input) {
        try {
        	ArduinoUtils.checkLiteVersion(AutoArduino.getContext(), true);
        	StringBuilder arduinoCommand = new StringBuilder();
        	
        	InputDigitalPins digitalPins = input.getDigitalPinsSettings();
        	
        	// Digital pins go first, one fragment per pin in ascending order. getPinEnum turns
        	// each option string into a SettingAction.
        	addCommand(arduinoCommand, 2, digitalPins.getPinEnum(digitalPins.getPin2()));
        	addCommand(arduinoCommand, 3, digitalPins.getPinEnum(digitalPins.getPin3()));
        	addCommand(arduinoCommand, 4, digitalPins.getPinEnum(digitalPins.getPin4()));
        	addCommand(arduinoCommand, 5, digitalPins.getPinEnum(digitalPins.getPin5()));
        	addCommand(arduinoCommand, 6, digitalPins.getPinEnum(digitalPins.getPin6()));
        	addCommand(arduinoCommand, 7, digitalPins.getPinEnum(digitalPins.getPin7()));
        	addCommand(arduinoCommand, 8, digitalPins.getPinEnum(digitalPins.getPin8()));
        	addCommand(arduinoCommand, 9, digitalPins.getPinEnum(digitalPins.getPin9()));
        	addCommand(arduinoCommand, 10,digitalPins.getPinEnum(digitalPins.getPin10()));
        	addCommand(arduinoCommand, 11,digitalPins.getPinEnum(digitalPins.getPin11()));
        	addCommand(arduinoCommand, 12,digitalPins.getPinEnum(digitalPins.getPin12()));
        	addCommand(arduinoCommand, 13,digitalPins.getPinEnum(digitalPins.getPin13()));
        	
        	InputAnalogPins analogPins = input.getAnalogPinsSettings();
        	
        	addAnalogCommand(arduinoCommand, 3, analogPins.getPin3());
        	addAnalogCommand(arduinoCommand, 5, analogPins.getPin5());
        	addAnalogCommand(arduinoCommand, 6, analogPins.getPin6());
        	addAnalogCommand(arduinoCommand, 9, analogPins.getPin9());
        	addAnalogCommand(arduinoCommand, 10,analogPins.getPin10());
        	addAnalogCommand(arduinoCommand, 11,analogPins.getPin11());
        	
        	InputRGBLedPins rgbLed = input.getRgbLedSettings();
        	Integer rPin = AppLoader.parseInt(rgbLed.getRPin(), (Integer)null);
        	Integer gPin = AppLoader.parseInt(rgbLed.getGPin(), (Integer)null);
        	Integer bPin = AppLoader.parseInt(rgbLed.getBPin(), (Integer)null);
        	String rgbColorHex = rgbLed.getRgbColor();
        	// The colour is sent only when all three pins parse and a colour is set. In lite the
        	// red pin reads null, so no colour command is added.
        	if (rPin!=null&&gPin!=null&&bPin!=null&&rgbColorHex!=null) {
        		// the first three two-digit hex groups are taken as red, green and blue
        		Matcher matchRGBComponents = patternRGBComponents.matcher(rgbColorHex);
        		try {
            		Integer rColor = null;
            		// Each find() resumes after the previous match, so the groups are consecutive
            		// hex pairs: "#FF8000" gives FF=255, 80=128 and 00=0. For "#FFF" only FF
            		// matches, green stays null and no colour command is added.
            		if (matchRGBComponents.find()) {
            			rColor = Integer.parseInt(matchRGBComponents.group(), 16);        			
            		}
	        		Integer gColor = null;
            		if (matchRGBComponents.find()) {
            			gColor = Integer.parseInt(matchRGBComponents.group(), 16);
            		}
            		Integer bColor = null;
            		if (matchRGBComponents.find()) {
            			bColor = Integer.parseInt(matchRGBComponents.group(), 16);
            		}
            		// All three components are required. Each is written as an analog value on its
            		// own pin, red first, then green, then blue.
            		if (rColor!=null&&gColor!=null&&bColor!=null)  {
                    	addAnalogCommand(arduinoCommand, rPin, rColor.toString());
                    	addAnalogCommand(arduinoCommand, gPin, gColor.toString());
                    	addAnalogCommand(arduinoCommand, bPin, bColor.toString());
                    }
            	} catch (NumberFormatException e) {
				}
            }
        	
        	InputStepper stepper =input.getStepperSettings(); 
        	String stepperPin1 = stepper.getStepperPin1();
        	String stepperPin2 = stepper.getStepperPin2();
        	String stepperPin3 = stepper.getStepperPin3();
        	String stepperPin4 = stepper.getStepperPin4();
        	String stepperSteps = stepper.getStepperSteps();
        	String stepperSpeed = stepper.getStepperSpeed();
        	String stepperStepsToTake = stepper.getStepperStepsToTake();
        	
        	// Stepper fragment: pin 1 as an Integer, the code "m", then the remaining six values
        	// as raw strings.
        	arduinoCommand.append(ServiceConnectionBase.buildCommand(
        			AppLoader.parseInt(stepperPin1, (Integer)null),
        			"m",
        			stepperPin2,
        			stepperPin3,
        			stepperPin4,
        			stepperSteps,
        			stepperSpeed,
        			stepperStepsToTake
        			));
        	
        	String directCommand = input.getDirectCommand();
        	// The direct command is appended verbatim, so it comes after every built fragment in
        	// the one string that is sent.
        	if (AppLoader.isNotEmpty(directCommand)) {
        		arduinoCommand.append(directCommand);
        	}
        	
        	String command = arduinoCommand.toString();
        	
        	// Subscribes to the data-written broadcast before sending, so a reply that comes right
        	// after the send is still caught. The wait uses the Tasker timeout from the intent.
        	ReceiverSubscribeTask commandSentSubscribeTask = AppLoader.subscribeToBroadcast(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_DATA_WRITTEN",input.getTaskerIntent().getTaskerTimeout(0));
        	PluginResult pluginResult = ServiceConnectionBase.sendArduinoCommand(command);
            // A failed send throws with its PluginResult before the subscription is waited on.
            if(!pluginResult.success) throw new TaskerDynamicExecutionException(pluginResult);
            // A null bundle from the wait is reported as a timeout.
            Bundle bundleSubscribe = commandSentSubscribeTask.getNoExceptions();
            if (bundleSubscribe==null) throw new TaskerDynamicExecutionException("Timeout");
            String errorStringFromSubscribe = bundleSubscribe.getString("com.fenvolia.autoarduino.EXTRA_ERROR");
            // An error extra in the broadcast means the write failed even though the send call
            // itself succeeded.
            if (errorStringFromSubscribe!=null) throw new TaskerDynamicExecutionException(errorStringFromSubscribe);
        } catch (IOException e) {
        	// IO errors from the command builders are rethrown as execution errors that carry only
        	// the message.
        	throw new TaskerDynamicExecutionException(e.getMessage());
        }
       return new OutputPins();
    }

    @Override
    public Class<?> getOutputClass(InputPins input) {
        return OutputPins.class;
    }

}
