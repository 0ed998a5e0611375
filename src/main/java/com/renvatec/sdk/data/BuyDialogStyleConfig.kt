package com.renvatec.sdk.data

/**
 * The look of the SDK's own buy dialog, as the host asks for it in
 * PdpSDKCallback.defaultBuyAlertStyle; null there keeps the SDK's default look.
 */
class BuyDialogStyleConfig
