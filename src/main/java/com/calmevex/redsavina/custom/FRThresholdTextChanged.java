/*
 * Single-method callback that receives an Editable whose text has changed.
 */
package com.calmevex.redsavina.custom;

import android.text.Editable;

public interface FRThresholdTextChanged
{
    void onThresholdTextChanged( Editable s );
}
