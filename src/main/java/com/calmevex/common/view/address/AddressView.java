/*
 * Receives the list of saved addresses for display, as an ArrayList of address data.
 */
package com.calmevex.common.view.address;

import com.calmevex.common.model.AddressData;
import com.calmevex.common.view.base.MVPView;

import java.util.ArrayList;

public interface AddressView extends MVPView {
  void setAddressList(ArrayList<AddressData> address);
}
