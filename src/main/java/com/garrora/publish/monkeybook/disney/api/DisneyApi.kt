/*
 * Declares an empty interface for the Disney API, with no members.
 */
package com.garrora.publish.monkeybook.disney.api

interface DisneyApi
