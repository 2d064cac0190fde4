/*
 * Result of the connection action; it adds no local variables, so fillLocalVarsAndValues leaves
 * the map unchanged.
 */
package com.fenvolia.autoarduino.connection;

import com.fenvolia.common.tasker.dynamic.ITaskerDynamicOutput;

import java.util.HashMap;

public class OutputConnection implements ITaskerDynamicOutput<InputConnection> {
    @Override
    public void fillLocalVarsAndValues(InputConnection input, HashMap<String, String> vars) {

    }


}
