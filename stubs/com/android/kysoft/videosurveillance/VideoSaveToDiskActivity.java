// Stand-in for the host app's cloud-drive screen, which the graffiti screen finds by this name and
// starts with the saved image ("url", "projectName", "projectId"). It shows nothing.
package com.android.kysoft.videosurveillance;

import android.app.Activity;

public class VideoSaveToDiskActivity extends Activity {
}
