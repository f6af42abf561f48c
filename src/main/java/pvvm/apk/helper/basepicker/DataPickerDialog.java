/*
 * Shows a titled single-column NumberPicker dialog over a list of strings and passes the chosen
 * string to a listener on confirm. The Builder collects the data, the initial index, the title and
 * the listener. create() inflates dialog_data_picker, fills the picker and wires the cancel and
 * confirm buttons. The confirm handler reads the Builder's list when clicked, so it sees the list
 * as it is at that moment.
 */
package pvvm.apk.helper.basepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vvm.apk.R;

/**
 * 单列选择对话框：确定时回调选中的文字
 */
public class DataPickerDialog extends Dialog {

    private DataPickerDialog(Context context) {
        super(context);
    }

    public interface OnDataSelectedListener {

        void onDataSelected(String itemValue);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * setData copies the entries into this list, so later changes to the caller's list do not
         * reach the dialog.
         */
        private final List<String> mData = new ArrayList<>();
        private int mSelection;
        private String mTitle;
        private OnDataSelectedListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setData(List<String> data) {
            mData.clear();
            mData.addAll(data);
            return this;
        }

        public Builder setSelection(int selection) {
            mSelection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            mListener = listener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_data_picker);
            ((TextView) dialog.findViewById(R.id.picker_title)).setText(mTitle);

            final NumberPicker picker = dialog.findViewById(R.id.picker_data);
            // An empty list leaves the picker range unset; confirm then only dismisses.
            if (!mData.isEmpty()) {
                // The range is set before the labels, so the array of mData.size() labels covers
                // min to max.
                picker.setMinValue(0);
                picker.setMaxValue(mData.size() - 1);
                picker.setDisplayedValues(mData.toArray(new String[0]));
                // The selection is clamped to a valid index: with 5 items, 9 becomes 4 and -1
                // becomes 0.
                picker.setValue(Math.max(0, Math.min(mSelection, mData.size() - 1)));
            }
            // Scrolling stops at the first and last items instead of wrapping around.
            picker.setWrapSelectorWheel(false);
            // Keeps focus away from the picker's inner text field, so the value is chosen by
            // scrolling rather than typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            dialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs. The picker value at click
                    // time is used as an index back into mData.
                    dialog.dismiss();
                    if (mListener != null && !mData.isEmpty()) {
                        mListener.onDataSelected(mData.get(picker.getValue()));
                    }
                }
            });
            return dialog;
        }
    }
}
