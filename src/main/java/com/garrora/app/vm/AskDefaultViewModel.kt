/*
 * Open concrete ViewModel with no logic of its own, usable as a type argument where no custom
 * ViewModel is needed.
 */
package com.garrora.app.vm

open class AskDefaultViewModel : AskBaseViewModel()
