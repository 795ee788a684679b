/*
 * Receives the search prediction of a tapped location row.
 */
package com.calmevex.redsavina.view.location;

import com.calmevex.common.model.response.SearchLocationData;

public interface LocationClickListener {
    void onClicked(SearchLocationData.Prediction data);
}
