/*
 * Declares DisneyRepository as an empty class with no members or state.
 */
package com.garrora.publish.monkeybook.disney.api

class DisneyRepository
