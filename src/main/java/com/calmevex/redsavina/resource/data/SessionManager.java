/*
 * Persists per-session client state as key-value entries: country unit, current location, token,
 * active time, order note, location search history, shipping address, the shopping cart and a few
 * UI settings. Objects are serialized to strings with Utils and parsed back on read, so a change
 * to a returned object is kept only once it is passed back through a setter. Each setter writes
 * through the inherited editor and commits at once. Getters read the inherited pref with a
 * default, so a key that was never set does not fail. The cart methods each read the whole cart,
 * change it, and rewrite the whole string.
 */
package com.calmevex.redsavina.resource.data;

import android.content.Context;

import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.request.PlaceOrder.ShippingAddress;
import com.calmevex.common.model.response.SearchLocationData.Prediction;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.model.ui.CartCounterPosition;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.resource.data.base.BaseSharePreference;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

import static com.calmevex.common.resource.common.Constant.SessionManager.*;

public class SessionManager extends BaseSharePreference<SessionManagerHelper> implements SessionManagerHelper {
    public SessionManager(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        // Returns the fully qualified class name, so the value changes if the class is renamed or
        // moved.
        return getClass().getName();
    }

    @Override
    public void setCountryUnit(String countryUnit) {
        editor.putString(COUNTRY_UNIT.toString(), countryUnit);
        editor.commit();
    }

    @Override
    public String getCountryUnit() {
        // Falls back to a fixed country code when nothing has been saved.
        return pref.getString(COUNTRY_UNIT.toString(), "VN");
    }

    @Override
    public void setCurrentAddress(UserCurrentLocation userLocation) {
        // Coordinates are narrowed to float before storage, so a reloaded latitude or longitude
        // keeps only float precision, about seven significant digits.
        editor.putFloat(USER_CURRENT_LOCATION_LAT.toString(), (float) userLocation.getLat());
        editor.putFloat(USER_CURRENT_LOCATION_LON.toString(), (float) userLocation.getLng());
        editor.putString(USER_CURRENT_LOCATION_ADDRESS.toString(), userLocation.getAddressText());
        editor.putString(USER_CURRENT_LOCATION_CITY.toString(), userLocation.getCity());
        editor.putString(USER_CURRENT_LOCATION_COUNTRY.toString(), userLocation.getCountry());
        editor.commit();
    }

    @Override
    public UserCurrentLocation getCurrentAddress() {
        UserCurrentLocation userCurrentLocation = new UserCurrentLocation();
        // Never returns null: missing fields come back as 0 coordinates, an empty address and
        // fixed default city and country strings.
        userCurrentLocation.setLat(pref.getFloat(USER_CURRENT_LOCATION_LAT.toString(), 0f));
        userCurrentLocation.setLng(pref.getFloat(USER_CURRENT_LOCATION_LON.toString(), 0f));
        userCurrentLocation.setAddressText(pref.getString(USER_CURRENT_LOCATION_ADDRESS.toString(), ""));
        userCurrentLocation.setCity(pref.getString(USER_CURRENT_LOCATION_CITY.toString(), "Danang"));
        userCurrentLocation.setCountry(pref.getString(USER_CURRENT_LOCATION_COUNTRY.toString(), "Vietnam"));
        return userCurrentLocation;
    }

    @Override
    public void setTokenId(String tokenId) {
        editor.putString(TOKEN_ID.toString(), tokenId);
        editor.commit();
    }

    @Override
    public String getTokenId() {
        return pref.getString(TOKEN_ID.toString(), Constant.DEFAULT_TOKEN_ID);
    }

    @Override
    public void setActiveTime(long timeInMillis) {
        // Stored under the SLEEP_TIME key; getActiveTime returns 0 until this has been called
        // once.
        editor.putLong(SLEEP_TIME.toString(), timeInMillis);
        editor.commit();
    }

    @Override
    public long getActiveTime() {
        return pref.getLong(SLEEP_TIME.toString(), 0);
    }

    @Override
    public void setOrderNote(String note) {
        editor.putString(ORDER_NOTE.toString(), note);
        editor.commit();
    }

    @Override
    public String getOrderNote() {
        return pref.getString(ORDER_NOTE.toString(), "");
    }

    @Override
    public void setSearchLocationHistory(Prediction newPrediction) {
        // For example, a history of [A, B] plus a new place C becomes [A, B, C], while a place
        // with A's id leaves [A, B]; the whole list is serialized and rewritten in either case.
        List<Prediction> predictionList = getSearchLocationHistory();
        // Both a null and an empty parsed history start a new one-element list.
        if (predictionList == null || predictionList.isEmpty()) {
            predictionList = new ArrayList<>();
            predictionList.add(newPrediction);
        } else {
            // Only add places that are not in the history yet
            boolean isContains = false;
            for (Prediction prediction : predictionList) {
                if (prediction.getPlaceId().equals(newPrediction.getPlaceId())) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                predictionList.add(newPrediction);
            }
        }

        editor.putString(SEARCH_LOCATION_HISTORY.toString(), Utils.toString(predictionList));
        editor.commit();
    }

    @Override
    public List<Prediction> getSearchLocationHistory() {
        return Utils.getPredictions(pref.getString(SEARCH_LOCATION_HISTORY.toString(), ""));
    }

    @Override
    public void saveShippingAddress(ShippingAddress data) {
        // The address is kept as one serialized string and parsed back by
        // Utils.getShippingAddress.
        editor.putString(SHIPPING_ADDRESS.toString(), Utils.toString(data));
        editor.commit();
    }

    @Override
    public ShippingAddress getShippingAddress() {
        // An empty string means no address was saved, and then null is returned, so callers must
        // check for null.
        String shippingAddressStr = pref.getString(SHIPPING_ADDRESS.toString(), "");
        if (!shippingAddressStr.isEmpty()) {
            return Utils.getShippingAddress(shippingAddressStr);
        }
        return null;
    }

    @Override
    public String getFireBaseToken() {
        // Returns a fixed quoted literal until a token has been saved.
        return pref.getString(FB_TOKEN.toString(), "\"YOUR_FIREBASE_TOKEN\"");
    }

    @Override
    public void saveFireBaseToken(String data) {
        editor.putString(FB_TOKEN.toString(), data);
        editor.commit();
    }

    @Override
    public boolean addFoodToCart(FoodData data, RestaurantSettings settings) {
        CartData cartData = getCartData();
        if (cartData == null) {
            cartData = new CartData();
        }
        // A cart with no restaurant or no foods accepts any dish and takes the given restaurant
        // settings, replacing any settings left over with an empty food list.
        if (cartData.getRestaurantSettings() == null || cartData.getRestaurantSettings().getRestaurant() == null || cartData.getFoods().size() == 0) {
            cartData.addFoodToCart(data);
            cartData.setRestaurantSettings(settings);
            editor.putString(CART_FOOD.toString(), Utils.toString(cartData));
            editor.commit();
            return true;
        } else if (cartData.getRestaurantSettings().getRestaurant() != null && cartData.getRestaurantSettings().getRestaurant().getId() == settings.getRestaurant().getId()) {
            cartData.addFoodToCart(data);
            editor.putString(CART_FOOD.toString(), Utils.toString(cartData));
            editor.commit();
            return true;
        }
        return false;
    }

    @Override
    public boolean updateFoodOnCart(FoodData food) {
        // Null when nothing is stored or after clearCartData; then nothing is updated and false is
        // returned.
        CartData cartData = getCartData();
        if (cartData == null) {
            return false;
        }
        List<FoodData> foods = cartData.getFoods();
        for (int i = 0; i < foods.size(); i++) {
            // Only the first entry with a matching id and name (each size has its own) is
            // replaced, along with its quantity and notes.
            if (foods.get(i).getId() == food.getId() && foods.get(i).getName().equals(food.getName())) {
                foods.set(i, food);
                editor.putString(CART_FOOD.toString(), Utils.toString(cartData));
                editor.commit();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateQuantityOfExistingFoodOnCart(FoodData food) {
        CartData cartData = getCartData();
        if (cartData == null) {
            return false;
        }
        List<FoodData> foods = cartData.getFoods();
        for (int i = 0; i < foods.size(); i++) {
            // Matching uses the same id-and-name rule as updateFoodOnCart and removeFoodOnCart,
            // and false is returned when no entry matches.
            if (foods.get(i).getId() == food.getId() && foods.get(i).getName().equals(food.getName())) {
                // Adds rather than replaces: a stored quantity of 2 plus an incoming 3 becomes 5,
                // while the notes are overwritten by the incoming ones.
                foods.get(i).setQuantity(foods.get(i).getQuantity() + food.getQuantity());
                foods.get(i).setNotes(food.getNotes());
                editor.putString(CART_FOOD.toString(), Utils.toString(cartData));
                editor.commit();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeFoodOnCart(FoodData food) {
        CartData cartData = getCartData();

        if (cartData == null) {
            return false;
        }

        List<FoodData> foods = cartData.getFoods();
        for (int i = 0; i < foods.size(); i++) {
            if (foods.get(i).getId() == food.getId() && foods.get(i).getName().equals(food.getName())) {
                // Removes only the first matching entry and returns at once, so the index shift
                // caused by remove never reaches the loop.
                foods.remove(i);
                editor.putString(CART_FOOD.toString(), Utils.toString(cartData));
                editor.commit();
                return true;
            }
        }

        return false;
    }

    @Override
    public CartData getCartData() {
        // Null both when the key was never set and after clearCartData.
        String cartDataStr = pref.getString(CART_FOOD.toString(), "");
        if (!cartDataStr.isEmpty()) {
            return Utils.getCartData(cartDataStr);
        }
        return null;
    }

    @Override
    public void clearCartData() {
        // Stores an empty string instead of removing the key, and getCartData reads that as no
        // cart.
        editor.putString(CART_FOOD.toString(), "");
        editor.commit();
    }

    @Override
    public void setCartCounterPosition(int x, int y) {
        editor.putInt(CART_COUNTER_POSITION_X.toString(), x);
        editor.putInt(CART_COUNTER_POSITION_Y.toString(), y);
        editor.commit();
    }

    @Override
    public CartCounterPosition getCartCounterPosition() {
        CartCounterPosition position = new CartCounterPosition();
        // Each axis reads -1 when no position has been stored.
        position.setX(pref.getInt(CART_COUNTER_POSITION_X.toString(), -1));
        position.setY(pref.getInt(CART_COUNTER_POSITION_Y.toString(), -1));
        return position;
    }

    @Override
    public void setAutoDetectLocation(boolean isAuto) {
        editor.putBoolean(AUTO_DETECT_LOCATION.toString(), isAuto);
        editor.commit();
    }

    @Override
    public boolean getAutoDetectLocation() {
        // Returns true until false has been stored through setAutoDetectLocation.
        return pref.getBoolean(AUTO_DETECT_LOCATION.toString(), true);
    }
}
