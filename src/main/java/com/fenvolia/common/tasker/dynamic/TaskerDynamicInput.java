/*
 * Exposes a settings object's annotated getters as a list of editable input entries, found by
 * reflection. Each public method carrying the TaskerInput annotation becomes a
 * TaskerDynamicInputMethod that reads through the getter and writes through the matching setter.
 * Entries marked as category or screen hold nested inputs, which getFlatInputMethods expands
 * recursively. Every node in the tree shares one root, and the root's separator input decides how
 * single-string array values are split. The intent must be set before lookups run, since they take
 * their Context from it.
 */
package com.fenvolia.common.tasker.dynamic;

import android.content.Context;

import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ListUtil;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common.tasker.TaskerVariableInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public abstract class TaskerDynamicInput {
    /**
     * An entry is a group when its annotation marks it as a category or a screen; its getter then
     * returns a nested TaskerDynamicInput rather than a plain value.
     */
    public static boolean isGroup(TaskerInput input) {
        return input.IsCategory() || input.IsScreen();
    }

    public void convertEligibleFieldsToArrays() {
        for (TaskerDynamicInputMethod inputMethod : getFlatInputMethods()) { //It's not the current list, it's a new one with flatened childs
            // Only String[] entries holding exactly one element are split with the root separator;
            // null, empty or multi-element arrays are left as they are.
            if (inputMethod.getType().equals(String[].class)) {
                String[] valueOld = (String[]) inputMethod.getValue();
                if (valueOld != null && valueOld.length == 1) {
                    inputMethod.setValue(AppLoader.splitString(valueOld[0], inputMethod.getSeparator()));
                }
            }
        }
    }

    /**
     * Does nothing here; subclasses can override it to add entries to the given list.
     */
    public void addTaskerVariablesForActivity(ArrayList<TaskerVariableInfo> information) {

    }

    /**
     * Null or empty arrays count as unset, as does an array whose first element is the sentinel
     * string; later elements are not checked.
     */
    public static boolean isNull(String[] value) {
        return value == null || value.length == 0 ? true : TaskerInput.NULL_VALUE_TASKER_INPUT.equals(value[0]);
    }

    public static boolean isNull(String value) {
        return value == null || TaskerInput.NULL_VALUE_TASKER_INPUT.equals(value);
    }

    /**
     * Int annotation fields use a fixed sentinel number for "not set", so 0 counts as a real value
     * here.
     */
    public static boolean isNull(int value) {
        return TaskerInput.NULL_VALUE_TASKER_INPUT_INT == value;
    }

    public static boolean isNotNull(String[] value) {
        return !isNull(value);
    }

    public static boolean isNotNull(String value) {
        return !isNull(value);
    }

    public static boolean isNotNull(int value) {
        return !isNull(value);
    }

    public static final String DEFAULT_SEPARATOR = ",";

    protected static Integer getColor(String colorHtml) {
        return AppLoader.parseColor(colorHtml);
    }

    /**
     * Cached separator, kept out of Java serialization by transient; resetSeparator clears it so
     * the next call reads the separator input again.
     */
    private transient String separatorFromInput;

    public void resetSeparator() {
        this.separatorFromInput = null;
    }

    public void setInitialValues() {}

    public String getSeparatorFromInput() {
        // Computed once and then cached, so resetSeparator must be called after the separator
        // input changes.
        if (separatorFromInput != null) return separatorFromInput;

        try {
            final Context context = getTaskerIntent().getContext();
            // Searches the root's flattened inputs, so a separator declared inside any nested
            // group is found; the first entry annotated IsSeparator wins.
            TaskerDynamicInputMethod separatorInput = ListUtil.findFirst(context, root.getFlatInputMethods(), new Function<TaskerDynamicInputMethod, Boolean>() {
                @Override
                public Boolean call(TaskerDynamicInputMethod taskerDynamicInputMethod) {
                    return taskerDynamicInputMethod.getTaskerInput().IsSeparator();
                }
            });
            if (separatorInput != null) {
                separatorFromInput = (String) separatorInput.getValue();
                if (separatorFromInput == null) {
                    // With no value set, falls back to the annotation's DefaultValue, which is
                    // read as a string resource id.
                    int defaultValue = separatorInput.getTaskerInput().DefaultValue();
                    if (TaskerDynamicInput.isNotNull(defaultValue)) {
                        separatorFromInput = context.getString(defaultValue);
                    }
                }
            }
            // Last fallback when there is no separator input, or it has neither a value nor a
            // default.
            if (separatorFromInput == null) separatorFromInput = ",";
        } catch (Exception e) {
            e.printStackTrace();
            AppLoader.handleException(taskerIntent.getContext(), e);
        }
        return separatorFromInput;
    }

    public void setRoot(TaskerDynamicInput root) {
        // A null root makes this object its own root, so the top-level input points at itself.
        this.root = root == null ? this : root;
    }

    public TaskerDynamicInput getRoot() {
        return root;
    }

    /**
     * Shared across the whole tree: setTaskerIntent hands every nested input the same root and
     * intent.
     */
    transient TaskerDynamicInput root;
    transient IntentTaskerActionPluginDynamic taskerIntent;
    public void setTaskerIntent(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput root) {

        this.taskerIntent = taskerIntent;
        setRoot(root);
        // Runs after setRoot so nested inputs receive the resolved root rather than a possibly
        // null argument.
        setTaskerIntentNested(taskerIntent, this, this.root);
    }

    /**
     * Visits only group entries; each child's setTaskerIntent recurses into its own groups, so the
     * whole tree ends up with one intent and one root.
     */
    private static void setTaskerIntentNested(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput taskerDynamicInput, final TaskerDynamicInput root) {
        List<TaskerDynamicInputMethod> inputMethods = taskerDynamicInput.getInputMethods(taskerIntent.getContext());
        List<TaskerDynamicInputMethod> groupMethods = ListUtil.filterListSafe(taskerIntent.getContext(), inputMethods, new Function<TaskerDynamicInputMethod, Boolean>() {
            @Override
            public Boolean call(TaskerDynamicInputMethod taskerDynamicInputMethod) {
                return TaskerDynamicInput.isGroup(taskerDynamicInputMethod.getTaskerInput());
            }
        });
        for (TaskerDynamicInputMethod taskerDynamicInputMethod : groupMethods) {
            TaskerDynamicInput value = (TaskerDynamicInput) taskerDynamicInputMethod.getValue();
            value.setTaskerIntent(taskerIntent, root);
        }
    }

    public TaskerDynamicInput(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput root) {
        this.taskerIntent = taskerIntent;
        setRoot(root);
    }

    public IntentTaskerActionPluginDynamic getTaskerIntent() {
        return taskerIntent;
    }

    public ArrayList<TaskerDynamicInputMethod> getInputMethods(Context context) {
        return getInputMethods(context, null);
    }

    /**
     * Per-class cache of annotated methods, filled on a class's first lookup and shared by all its
     * instances.
     */
    private static HashMap<Class<?>, ArrayList<MethodAndTaskerInput>> classMethods = new HashMap<>();
    public ArrayList<TaskerDynamicInputMethod> getInputMethods(Context context, TaskerDynamicInputMethod originatingInputMethod) {
        ArrayList<TaskerDynamicInputMethod> listToReturn = new ArrayList<>();

        Class<? extends TaskerDynamicInput> clazz = getClass();
        ArrayList<MethodAndTaskerInput> methodsStored = classMethods.get(clazz);
        // The first call for a class scans its public methods, inherited ones included, and
        // records the annotated ones; later calls rebuild entries from the cache without scanning.
        if (methodsStored == null) {
            ArrayList<MethodAndTaskerInput> methods = new ArrayList<>();
            for (Method method : getClass().getMethods()) {
                TaskerInput taskerInput = method.getAnnotation(TaskerInput.class);
                if (taskerInput != null) {
                    listToReturn.add(new TaskerDynamicInputMethod(this, getTaskerIntent().getContext(), method, taskerInput, originatingInputMethod));
                    methods.add(new MethodAndTaskerInput(method, taskerInput));
                }
            }
            classMethods.put(clazz, methods);
        } else {
            for (MethodAndTaskerInput methodStored : methodsStored) {
                listToReturn.add(new TaskerDynamicInputMethod(this, getTaskerIntent().getContext(), methodStored.method, methodStored.taskerInput, originatingInputMethod));
            }
        }

        // Sorted by the annotation's Order, e.g. Orders 3, 1, 2 give 1, 2, 3; getMethods returns
        // methods in no fixed order, so this sort sets the order callers see.
        Collections.sort(listToReturn, new Comparator<TaskerDynamicInputMethod>() {
            @Override
            public int compare(TaskerDynamicInputMethod taskerDynamicInputMethod, TaskerDynamicInputMethod other) {
                return Integer.valueOf(taskerDynamicInputMethod.getTaskerInput().Order()).compareTo(other.getTaskerInput().Order());
            }
        });
        return listToReturn;
    }

    public Method getRootMethod(final String name) {
        // Returns the first public method with that name, so among overloads the pick follows
        // getMethods order; null when none matches.
        return ListUtil.findFirst(AnalyticsApplication.getInstance(), Arrays.asList(getClass().getMethods()), new Function<Method, Boolean>() {
            @Override
            public Boolean call(Method method) {
                return method.getName().equals(name);
            }
        });
    }

    public ArrayList<TaskerDynamicInputMethod> getFlatInputMethods() {
        return getFlatInputMethods(this);
    }

    public static ArrayList<TaskerDynamicInputMethod> getFlatInputMethods(TaskerDynamicInput input) {
        return getFlatInputMethods(input, null);
    }

    /**
     * Depth-first: each group entry is replaced by its nested entries, whose originating method is
     * that group entry, so a flattened entry can be traced back to its group; the group entry
     * itself is left out.
     */
    public static ArrayList<TaskerDynamicInputMethod> getFlatInputMethods(TaskerDynamicInput input, TaskerDynamicInputMethod inputMethodOriginating) {
        ArrayList<TaskerDynamicInputMethod> listToReturn = new ArrayList<>();
        List<TaskerDynamicInputMethod> inputMethods = input.getInputMethods(input.getTaskerIntent().getContext(), inputMethodOriginating);
        for (TaskerDynamicInputMethod inputMethod : inputMethods) {
            if (isGroup(inputMethod.getTaskerInput())) {
                listToReturn.addAll(getFlatInputMethods((TaskerDynamicInput) inputMethod.getValue(), inputMethod));
            } else {
                listToReturn.add(inputMethod);
            }
        }
        return listToReturn;
    }

    /**
     * Pairs a getter with its annotation so the cache can rebuild entries without reading
     * annotations again.
     */
    static class MethodAndTaskerInput {
        public Method method;
        public TaskerInput taskerInput;

        public MethodAndTaskerInput(Method method, TaskerInput taskerInput) {
            this.method = method;
            this.taskerInput = taskerInput;
        }
    }

    /**
     * Wraps one annotated getter on a given input object; reads and writes use reflection on that
     * object, while separator lookups and method calls go to the root.
     */
    public static class TaskerDynamicInputMethod {
        final TaskerDynamicInput input;
        private Context context;
        private Method getMethod;
        private TaskerDynamicInputMethod originatingInputMethod;
        private Method getGetMethod() {
            return getMethod;
        }

        /**
         * Any reflection failure is reported and null is returned, so a failure looks the same as
         * a null value to callers.
         */
        public Object getValue() {
            try {
                return getGetMethod().invoke(input);
            } catch (Exception e) {
                AppLoader.handleException(input.taskerIntent.getContext(), e);
                return null;
            }
        }

        public void setValue(Object value) {
            try {
                getSetMethod().invoke(input, value);
            } catch (Exception e) {
                AppLoader.handleException(input.taskerIntent.getContext(), e);
            }
        }

        private Method setMethod;
        /**
         * Resolved lazily by swapping a leading "get" for "set" and taking the getter's return
         * type as the parameter, e.g. an Integer getColor looks for setColor(Integer); if none
         * exists, the field stays null and the lookup repeats next call.
         */
        private Method getSetMethod() {
            if(setMethod==null) {
                try {
                    setMethod = input.getClass().getMethod(getMethod.getName().replaceFirst("^get", "set"), getMethod.getReturnType());
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    AppLoader.handleException(input.taskerIntent.getContext(), e);
                }
            }
            return setMethod;
        }

        private TaskerInput taskerInput;
        public TaskerInput getTaskerInput() {
            return taskerInput;
        }

        public String getKey() {
            // The key is the getter name without its leading "get", e.g. getSeparator gives Separator.
            return getGetMethod().getName().replaceFirst("^get", "");
        }

        public Class<?> getType() {
            return getGetMethod().getReturnType();
        }

        public TaskerDynamicInputMethod(TaskerDynamicInput input, Context context, Method method, TaskerInput taskerInput, TaskerDynamicInputMethod originatingInputMethod) {
            this.input = input;
            this.context = context;
            this.getMethod = method;
            this.taskerInput = taskerInput;
            this.originatingInputMethod = originatingInputMethod;
        }

        /**
         * Always the root's separator, so nested inputs share the one chosen at top level.
         */
        public String getSeparator() {
            return input.root.getSeparatorFromInput();
        }

        public TaskerDynamicInput getRoot() {
            return input.root;
        }

        public Method getRootMethod(final String methodName) {
            return input.root.getRootMethod(methodName);
        }

        public <T> T callMethod(String methodName, Object... params) {
            return callMethod(getRootMethod(methodName), params);
        }

        /**
         * Invokes on the root object, not on this entry's input; returns null when the method is
         * null or the call throws, and the result is cast unchecked to the caller's type.
         */
        public <T> T callMethod(Method method, Object... params) {
            T result = null;
            if (method != null) {
                try {
                    result = (T) method.invoke(input.root, params);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        public TaskerDynamicInputMethod getOriginatingInputMethod() {
            return originatingInputMethod;
        }
    }

}
