/*
 * Inserts a chosen Tasker variable tag into an open text preference dialog.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.callback.Callback;

class TagInsertCallback implements Callback {
    private final TagSelectClickListener owner;

    TagInsertCallback(TagSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object o) {
        insertTag((String) o);
    }

    public void insertTag(String s) {
        // The tag may be changed by the activity before it is inserted.
        String tagText = owner.activity.modifyTagText(owner.preference, s);
        String text = owner.preference.getText();
        // A null stored text counts as empty, so a first tag of x gives x, and a stored Hi with
        // tag x gives Hix.
        text = (text == null ? "" : text) + tagText;
        owner.preference.setText(text);
        // The tag is also appended to the dialog's field, keeping what is shown in step with the
        // stored text.
        owner.preference.getEditText().append(tagText);
    }
}
