/*
 * Declares no fields, so Gson serializes it as an empty object.
 */
package com.calmevex.common.model.request;

public class XMPPVerifyMessage {
}
