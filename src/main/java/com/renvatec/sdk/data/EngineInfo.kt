package com.renvatec.sdk.data

/**
 * The reading engine of a book (BookInitRepository.engineInfo), filled by the repository's
 * initialisation; no code reads its keys.
 */
class EngineInfo
