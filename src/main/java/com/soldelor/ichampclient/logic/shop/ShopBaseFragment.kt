package com.soldelor.ichampclient.logic.shop

import com.soldelor.ichampclient.logic.base.NewBaseFragment

/**
 * Base of the shop and chart tab screens, which show a modal progress (showHideProgress) while
 * they load.
 */
open class ShopBaseFragment : NewBaseFragment()
