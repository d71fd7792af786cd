/* Stand-in for CircleDialog's builder (com.mylhyl:circleDialog): a framework AlertDialog. */
package com.mylhyl.circledialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.List;

public class CircleDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final DialogParams dialogParams = new DialogParams();
        private final ItemsParams itemsParams = new ItemsParams();

        public Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setText(String text) {
            builder.setMessage(text);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            builder.setNegativeButton(text, button(listener));
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            builder.setPositiveButton(text, button(listener));
            return this;
        }

        /** Rows show each item's toString(), at least ItemsParams.itemHeight pixels tall. */
        @SuppressWarnings("unchecked")
        public Builder setItems(List<?> items, final AdapterView.OnItemClickListener listener) {
            builder.setAdapter(new ArrayAdapter<Object>(builder.getContext(),
                    android.R.layout.select_dialog_item, android.R.id.text1, (List<Object>) items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    view.setMinimumHeight(itemsParams.itemHeight);
                    return view;
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ListView list = ((AlertDialog) dialog).getListView();
                    listener.onItemClick(list,
                            list.getChildAt(which - list.getFirstVisiblePosition()), which, which);
                }
            });
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            dialog.getWindow().setGravity(dialogParams.gravity);
            dialog.show();
            return dialog;
        }

        private static DialogInterface.OnClickListener button(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            };
        }
    }
}
