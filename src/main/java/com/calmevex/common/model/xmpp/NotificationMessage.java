package com.calmevex.common.model.xmpp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification kept in the local database, both as columns and as its whole JSON.
 */
public class NotificationMessage {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("message_date")
    @Expose
    private long messageDate;
    @SerializedName("status")
    @Expose
    private int status;

    public long getId() {
        return id;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public int getStatus() {
        return status;
    }
}
