package com.fenvolia.common.tasker.dynamic;

import java.util.ArrayList;

/**
 * The output providers of a dynamic action, run in order when it fires.
 */
public class TaskerDynamicOutputProviders extends ArrayList<TaskerDynamicOutputProvider> {
}
