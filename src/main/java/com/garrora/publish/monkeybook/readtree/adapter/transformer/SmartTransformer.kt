/*
 * Names two transformer choices: a 3D one and an alpha-scale one.
 */
package com.garrora.publish.monkeybook.readtree.adapter.transformer

enum class SmartTransformer {
    TRANSFORMER_3D,

    TRANSFORMER_ALPHA_SCALE,
}
