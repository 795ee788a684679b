/*
 * Base contract that the screen interfaces here extend, XMPPView aside: it gives presenters the
 * Android context, helpers for resources, session and local user data, and a sink for error
 * messages.
 */
package com.calmevex.common.view.base;

import android.content.Context;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;

public interface MVPView {
  Context getContext();

  void handleErrorMessage(MessageError error);

  ResourceProviderHelper getResourceProvider();

  SessionManagerHelper getSessionManager();

  UserLocalHelper getUserLocalStore();
}
