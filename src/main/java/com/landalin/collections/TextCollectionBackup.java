/*
 * Keeps a list of Text objects next to the inherited object list and works on it with its own add,
 * lookup, delete, selection and hit-test methods. getCount and draw are overridden to read the
 * text list, so counting and drawing see only texts, while inherited methods such as add and get
 * still act on the inherited list.
 */
package com.landalin.collections;

import android.graphics.Canvas;

import com.landalin.objects.Text;

import java.util.ArrayList;
import java.util.List;

public class TextCollectionBackup extends ObjectCollection {

    List<Text > textList;
    /**
     * Hides the inherited isSave, and draw here reads this field, so setting isSave through an
     * ObjectCollection reference does not change how texts are drawn.
     */
    public boolean isSave = false;

    public TextCollectionBackup() {
        textList = new ArrayList<>();
    }

    public void addText(Text text) {
        textList.add(text);
        // The id is the list index found by indexOf, which is the first matching element, so a
        // text added twice gets its first index.
        int id = textList.indexOf(text);
        textList.get(id).setId(id);
    }

    public Text getText(int id) {
        return textList.get(id);
    }

    public void updateText(Text text) {

        // For a text not in the list indexOf gives -1, and set then throws
        // IndexOutOfBoundsException.
        int id = textList.indexOf(text);
        textList.set(id, text);
    }

    /**
     * Destroy is called while the text is still in the list, and removal then shifts later texts
     * down one index.
     */
    public void deleteTextById(int id) {
        textList.get(id).Destroy();
        textList.remove(id);
    }

    public void deleteText(Text text) {
        int id = textList.indexOf(text);
        textList.get(id).Destroy();
        textList.remove(id);

    }

    public void selectText(int id) {
        textList.get(id).select();
    }

    public void deselectText(int id) {
        textList.get(id).deselect();
    }

    public Text getCurrentSelectedText() {

        for (int i = 0; i < textList.size(); i++) {
            if (textList.get(i).isSelected()) {
                return textList.get(i);
            }
        }

        return null;
    }

    public Text getSelectedText(float x, float y) {
        for (int i = 0; i < textList.size(); i++) {
            if (textList.get(i).isTouched(x, y)) {
                textList.get(i).select();
                return textList.get(i);
            }
        }

        return null;
    }

    public int getSelectedTextId(float x, float y) {
        Text selectedText = getCurrentSelectedText();
        // With no selected text the lookup is indexOf(null), which gives -1 here because addText
        // stores no nulls.
        int selectedId  = textList.indexOf(selectedText);

        // The first hit from the front is selected. The previously selected text is deselected
        // unless its index is the hit index. Texts before the hit are deselected; texts after it
        // are left untouched.
        for (int i = 0; i < textList.size(); i++) {
            if (textList.get(i).isTouched(x, y)) {
                selectText(i);
                if (selectedId != -1) {
                    if (selectedId != i)
                        deselectText(selectedId);
                }

                return i;
            } else {
                deselectText(i);
            }
        }

        return -1;
    }



    @Override
    public int getCount() {
        return textList.size();
    }

    @Override
    public void draw(Canvas canvas) {
        // Texts are painted in list order, so a later text is drawn over an earlier one.
        for (Text ob : textList) {
            ob.draw(canvas, isSave);
        }
    }

}
