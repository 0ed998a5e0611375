/*
 * View model type shared by SSWWebActivity and SSWWebFragment; it adds nothing to
 * AskBaseViewModel.
 */
package com.garrora.ssw.lib.web

import com.garrora.app.vm.AskBaseViewModel

class WebViewModel : AskBaseViewModel() {

}
