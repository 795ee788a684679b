/*
 * Adds no fields, so only result and message come from the reply.
 */
package com.calmevex.common.model.response;

public class XMPPVerifyData extends CommonResult {
}
