/*
 * Reuses ClassRoomFragViewModel's progress upload and dot-list logic unchanged.
 */
package com.garrora.publish.monkeybook.main.vm

class ClassroomVideoViewModel : ClassRoomFragViewModel()
