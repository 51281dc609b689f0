package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the GVoice engine (a voice service, not rebuilt here): init succeeds and does
 * nothing else.
 */
public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return instance;
    }

    public int init(Context context, Activity activity) {
        return 0;
    }
}
