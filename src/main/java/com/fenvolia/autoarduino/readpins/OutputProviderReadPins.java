/*
 * Turns the pin choices into one command string, sends it to the board, waits for the reply
 * broadcast and wraps the raw reply text in OutputReadPins. Digital reads are appended for pins 2
 * to 12 in ascending order with the "r" code, then analog reads for 3, 5, 6, 9, 10 and 11 with
 * "e". OutputReadPins consumes reply tokens in exactly this order, so both lists must change
 * together.
 */
package com.fenvolia.autoarduino.readpins;

import android.os.Bundle;

import com.fenvolia.autoarduino.intent.IntentReadPins;
import com.fenvolia.autoarduino.service.ServiceConnectionBase;
import com.fenvolia.autoarduino.service.ServiceConnectionUSB;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ReceiverSubscribeTask;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicExecutionException;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProvider;

public class OutputProviderReadPins extends
		TaskerDynamicOutputProvider<InputReadPins, IntentReadPins> {
	
	public StringBuilder addDigitalReadCommand(StringBuilder command, int pin,
			boolean read) {
		// Unselected pins add nothing, so the command holds only the requested reads; with nothing
		// selected the string stays empty.
		if (read) {
			ServiceConnectionUSB.appendCommand(command, pin, "r");
		}
		return command;
	}

	public StringBuilder addAnalogReadCommand(StringBuilder command, int pin,
			boolean read) {
		if (read) {
			ServiceConnectionUSB.appendCommand(command, pin, "e");
		}
		return command;
	}
	
	@Override
	public Class<?> getOutputClass(InputReadPins input) {
		return OutputReadPins.class;
	}

	@Override
	public OutputReadPins execute(InputReadPins input) {
		ArduinoUtils.checkLiteVersion(AutoArduino.getContext(), true);
		StringBuilder command = new StringBuilder();		

		InputReadDigitalPins digital = input.getDigitalPinsSettings();
		addDigitalReadCommand(command, 2, digital.getPin2());
		addDigitalReadCommand(command, 3, digital.getPin3());
		addDigitalReadCommand(command, 4, digital.getPin4());
		addDigitalReadCommand(command, 5, digital.getPin5());
		addDigitalReadCommand(command, 6, digital.getPin6());
		addDigitalReadCommand(command, 7, digital.getPin7());
		addDigitalReadCommand(command, 8, digital.getPin8());
		addDigitalReadCommand(command, 9, digital.getPin9());
		addDigitalReadCommand(command, 10, digital.getPin10());
		addDigitalReadCommand(command, 11, digital.getPin11());
		addDigitalReadCommand(command, 12, digital.getPin12());

		InputReadAnalogPins analog = input.getAnalogPinsSettings();
		addAnalogReadCommand(command, 3, analog.getPin3());
		addAnalogReadCommand(command, 5, analog.getPin5());
		addAnalogReadCommand(command, 6, analog.getPin6());
		addAnalogReadCommand(command, 9, analog.getPin9());
		addAnalogReadCommand(command, 10, analog.getPin10());
		addAnalogReadCommand(command, 11, analog.getPin11());

		int timeout = input.getTaskerIntent().getTaskerTimeout(0);
		// subscribe before sending so the reply broadcast is not missed
		ReceiverSubscribeTask receiverTask = AppLoader.subscribeReceiver(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_DATA_READ", timeout);
		
		PluginResult sent = ServiceConnectionBase.sendArduinoCommand(command.toString());
		// A failed send aborts with the send result before any waiting on the receiver.
		if (!sent.success) throw new TaskerDynamicExecutionException(sent);
		
		Bundle data = receiverTask.getNoExceptions();
		// Null data means no broadcast arrived in time. The message divides the timeout by 1000
		// with integer division, so 30000 reads as 30 seconds and 2500 as 2.
		if (data == null) {
			throw new TaskerDynamicExecutionException(
					"Couldn't read data after " + (timeout) / 1000
							+ " seconds");
		}
		// The extra may be absent; a null string makes OutputReadPins add no variables.
		String dataRead = data.getString("com.fenvolia.autoarduino.EXTRA_DATA_READ");		

	
		return new OutputReadPins(dataRead);
	}
}
