/*
 * Holds the application configuration that Gson maps from JSON: service end points, protocol,
 * profile and ads URLs, and a nested AppVersions object with per-platform version data. Photo URLs
 * are not mapped from JSON. Callers register them one at a time with addPhotoUrl, and getPhotoUrl
 * looks them up by numeric id, falling back to a fixed default URL when none matches. PhotoUrl
 * pairs a string id with a URL and turns a null URL into an empty string.
 */
package com.calmevex.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfigure {

    @SerializedName("service_end_point")
    @Expose
    private String serviceEndPoint;
    @SerializedName("service_secured_end_point")
    @Expose
    private String serviceSecuredEndPoint;
    @SerializedName("app_versions")
    @Expose
    private AppVersions appVersions;
    @SerializedName("protocol")
    @Expose
    private String protocol;

    @SerializedName("user_profile_url")
    @Expose
    private String userProfileUrl;
    @SerializedName("ads_banner_url")
    @Expose
    private String adsBannerUrl;

    @SerializedName("ads_suggestion_cuisines")
    @Expose
    private String adsSuggestionCuisines;

    private List<PhotoUrl> photoUrls;

    public String getServiceEndPoint() {
        return serviceEndPoint;
    }

    public void setServiceEndPoint(String serviceEndPoint) {
        this.serviceEndPoint = serviceEndPoint;
    }

    public String getServiceSecuredEndPoint() {
        return serviceSecuredEndPoint;
    }

    public void setServiceSecuredEndPoint(String serviceSecuredEndPoint) {
        this.serviceSecuredEndPoint = serviceSecuredEndPoint;
    }

    /**
     * Scans the list in insertion order and returns the URL of the first entry whose id equals the
     * decimal string of the argument, so among duplicates the earliest added wins; for example, 7
     * matches an entry with id "7" but not "07". A matching entry with a null URL yields an empty
     * string, not the default. Every entry's id must be non-null, because equals is called on it.
     */
    public String getPhotoUrl(int id) {
        if (photoUrls != null && photoUrls.size() > 0) {
            for (PhotoUrl url : photoUrls) {
                if (url.getId().equals(String.valueOf(id)))
                    return url.getUrl();
            }
        }
        // Reached when the list is null or empty, or when no entry has a matching id.
        return "http://media.example/upload/";
    }

    public void addPhotoUrl(PhotoUrl url) {
        if (photoUrls == null) {
            photoUrls = new ArrayList<PhotoUrl>();
        }
        photoUrls.add(url);
    }

    public AppVersions getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(AppVersions appVersions) {
        this.appVersions = appVersions;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public String getAdsBannerUrl() {
        return adsBannerUrl;
    }

    public void setAdsBannerUrl(String adsBannerUrl) {
        this.adsBannerUrl = adsBannerUrl;
    }

    public String getAdsSuggestionCuisines() {
        return adsSuggestionCuisines;
    }

    public void setAdsSuggestionCuisines(String adsSuggestionCuisines) {
        this.adsSuggestionCuisines = adsSuggestionCuisines;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public static class AppVersions {

        @SerializedName("android_version")
        @Expose
        private String androidVersion;

        @SerializedName("android_version_desc")
        @Expose
        private String androidVersionDesc;

        @SerializedName("android_version_update_type")
        @Expose
        private int androidVersionUpdateType;

        @SerializedName("ios_version_update_type")
        @Expose
        private int iosVersionUpdateType;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidVersionDesc() {
            return androidVersionDesc;
        }

        public void setAndroidVersionDesc(String androidVersionDesc) {
            this.androidVersionDesc = androidVersionDesc;
        }

        public int getIosVersionUpdateType() {
            return iosVersionUpdateType;
        }

        /**
         * Takes a boxed Integer but stores a primitive int, so passing null throws
         * NullPointerException on unboxing.
         */
        public void setIosVersionUpdateType(Integer iosVersionUpdateType) {
            this.iosVersionUpdateType = iosVersionUpdateType;
        }

        public int getAndroidVersionUpdateType() {
            return androidVersionUpdateType;
        }

        /**
         * The same unboxing rule as setIosVersionUpdateType applies: a null argument throws
         * NullPointerException.
         */
        public void setAndroidVersionUpdateType(Integer androidVersionUpdateType) {
            this.androidVersionUpdateType = androidVersionUpdateType;
        }
    }

    public static class PhotoUrl {
        private String id;
        private String url;

        public PhotoUrl(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
