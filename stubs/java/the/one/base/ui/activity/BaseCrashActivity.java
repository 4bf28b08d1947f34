// Stand-in for the unserved the.one.base library: the crash screen base.
package the.one.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import the.one.base.R;

/**
 * Shows the error text in base_crash: ids crash_error (text), crash_copy_contact and crash_copy_id
 * (left to the subclass's initView), crash_restart (reopens the start activity).
 */
public abstract class BaseCrashActivity extends AppCompatActivity {

    public static final String EXTRA_ERROR = "crash_error";
    public static final String EXTRA_RESTART = "crash_restart";

    /**
     * The error text the crash handler passed, set before initView.
     */
    protected String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.base_crash, null);
        setContentView(view);
        errorMsg = getIntent().getStringExtra(EXTRA_ERROR);
        ((TextView) view.findViewById(R.id.crash_error)).setText(errorMsg);
        view.findViewById(R.id.crash_restart).setOnClickListener(v -> {
            Intent restart = getIntent().getParcelableExtra(EXTRA_RESTART);
            if (restart != null) {
                startActivity(restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            finish();
        });
        initView(view);
        reportError();
    }

    protected abstract void initView(View view);

    protected abstract void reportError();
}
