// Stand-in for the unserved the.one.base library: the activity hosting a fragment stack.
package the.one.base.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import the.one.base.R;
import the.one.base.ui.fragment.BaseFragment;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected abstract BaseFragment getFirstFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.base_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_fragment_container, getFirstFragment()).commit();
        }
    }

    /**
     * Shows the fragment on top of the current one, which is hidden and paused until back pops the
     * new one; then it resumes.
     */
    public void startFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(R.id.base_fragment_container);
        FragmentTransaction transaction = manager.beginTransaction().setReorderingAllowed(true);
        if (top != null) {
            transaction.hide(top).setMaxLifecycle(top, Lifecycle.State.STARTED);
        }
        transaction.add(R.id.base_fragment_container, fragment).addToBackStack(null).commit();
    }
}
