package com.garrora.publish.monkeybook.main.frg

/**
 * The leap (跃读) lesson page. Its leap hooks (LeapControllerListener, LeapReportManagerListener)
 * live in ClassroomCocosDotFragment, which delegates them to LeapControllerListenerImpl and
 * LeapReportManagerListenerImpl, so the leap page is that fragment.
 */
typealias LeapCocosDotFragment = ClassroomCocosDotFragment
