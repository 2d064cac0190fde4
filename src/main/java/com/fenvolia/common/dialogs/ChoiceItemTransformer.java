/*
 * Maps a Choice to its getValue string, which is the label SingleChoiceDialog shows for that entry
 * in its list.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.functional.Transformer;

class ChoiceItemTransformer implements Transformer<Choice, String> {
    @Override
    public String run(Choice original) {
        return toLabel(original);
    }

    public String toLabel(Choice item) {
        return item.getValue();
    }
}
