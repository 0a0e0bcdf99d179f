/*
 * Shows the activity_zoom layout and adds no logic of its own.
 */
package solberex.picswordquiz;

import android.app.Activity;
import android.os.Bundle;

public class ZoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
    }
}
