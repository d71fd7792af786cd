/*
 * Stand-in for Android-PickerView's OptionsPickerView: a two-level choice made in two framework
 * AlertDialog item lists, the first level, then the chosen item's second level.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** options2.get(i) is the second level of options1.get(i). */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        choose(options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int option1) {
                // Unlike the library, a null options2 is not handled: each first-level choice
                // needs a second-level list.
                choose(options2.get(option1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int option2) {
                        listener.onOptionsSelect(option1, option2, 0,
                                ((AlertDialog) dialog).getListView());
                    }
                });
            }
        });
    }

    private void choose(List<?> items, DialogInterface.OnClickListener onChosen) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : item.toString();
        }
        new AlertDialog.Builder(context).setItems(labels, onChosen).show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }
}
