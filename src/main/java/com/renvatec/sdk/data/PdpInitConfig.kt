package com.renvatec.sdk.data

/**
 * The host and engine configuration a book is opened with (BookInitRepository.pdpConfig), filled
 * by the repository's initialisation; no code reads its keys.
 */
class PdpInitConfig
