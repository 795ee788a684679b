/*
 * Location search callbacks: one receives the predictions matching a search, the other the place
 * details result for the chosen location.
 */
package com.calmevex.common.view.location;

import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.view.base.MVPView;

import java.util.List;

public interface LocationView extends MVPView {
  void setLocations(List<SearchLocationData.Prediction> locations);

  void setLocationSelection(PlaceDetails.Result locationSelection);
}
