/*
 * Shows one greeting text view and answers a tap on it with a toast, filling in the layout, title
 * and view and data hooks that MyActivity declares.
 */
package pvvm.apk;

import android.view.View;
import android.widget.TextView;

import pvvm.apk.common.MyActivity;

import vvm.apk.R;

public class MainActivity extends MyActivity {
    private TextView rvhello;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        rvhello = findViewById(R.id.helloWork);
    }

    @Override
    protected void initData() {
        // Relies on initView having already bound rvhello; without it this call would hit a null
        // field.
        rvhello.setText("Hello Work");
        rvhello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast(" I'm fine , thanks. ");
            }
        });
    }

}
