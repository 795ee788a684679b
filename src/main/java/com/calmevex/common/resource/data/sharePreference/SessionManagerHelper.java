/*
 * Declares the session preference store: cart contents and the cart badge position, shipping
 * address and order note, location settings and search history, the Firebase token, active time,
 * country unit and token id. Each value has a setter or saver paired with a getter, and the way
 * values are stored is left to implementations.
 */
package com.calmevex.common.resource.data.sharePreference;

import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.model.ui.CartCounterPosition;
import com.calmevex.common.resource.data.base.BasePreferenceHelper;

import java.util.List;

public interface SessionManagerHelper extends BasePreferenceHelper {
    /**
     * The two coordinates given here are read back together as one CartCounterPosition.
     */
    void setCartCounterPosition(int x, int y);

    CartCounterPosition getCartCounterPosition();

    PlaceOrder.ShippingAddress getShippingAddress();

    void saveShippingAddress(PlaceOrder.ShippingAddress shippingAddress);

    /**
     * Unlike the update and remove methods, adding also takes the restaurant's settings; all four
     * cart changes report their outcome as a boolean.
     */
    boolean addFoodToCart(FoodData foodData, RestaurantSettings settings);

    boolean updateFoodOnCart(FoodData foodData);

    boolean updateQuantityOfExistingFoodOnCart(FoodData foodData);

    CartData getCartData();

    boolean removeFoodOnCart(FoodData foodData);

    void clearCartData();

    void setActiveTime(long activeTime);

    long getActiveTime();

    void saveFireBaseToken(String token);

    String getFireBaseToken();

    void setCurrentAddress(UserCurrentLocation userCurrentLocation);

    UserCurrentLocation getCurrentAddress();

    void setAutoDetectLocation(boolean enable);

    boolean getAutoDetectLocation();

    void setSearchLocationHistory(SearchLocationData.Prediction prediction);

    List<SearchLocationData.Prediction> getSearchLocationHistory();

    void setOrderNote(String note);

    String getOrderNote();

    String getCountryUnit();

    void setCountryUnit(String countryUnit);

    String getTokenId();

    void setTokenId(String tokenId);
}
