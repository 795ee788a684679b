/*
 * Opens a private SharedPreferences file named by the subclass and keeps its editor for clear and
 * release. release drops the editor, so clear must come before it.
 */
package com.calmevex.common.resource.data.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public abstract class BaseSharePreference<T extends BasePreferenceHelper>
       implements BasePreferenceHelper {
    private static final int PRE_MODE = Context.MODE_PRIVATE;

    protected T sharePreference;
    protected SharedPreferences pref;
    protected SharedPreferences.Editor editor;
    protected Context context;

    /**
     * Called from the constructor before subclass fields are set, so an implementation that reads
     * its own instance fields sees their default values.
     */
    public abstract String getPreferenceName();

    public BaseSharePreference(Context context) {
        try {
            this.context = context;
            this.pref = context.getSharedPreferences(getPreferenceName(), PRE_MODE);
            this.editor = pref.edit();
            this.editor.apply();
        } catch (Exception e) {
            // On failure the exception is only logged, and any field not yet assigned stays null.
            Log.e("commons/errors", e.getMessage());
        }
    }

    @Override
    public void release() {
        sharePreference = null;
        editor = null;
        context = null;
    }

    @Override
    public void clear() {
        // commit writes synchronously, so the cleared state is on disk when clear returns.
        editor.clear();
        editor.commit();
    }
}
