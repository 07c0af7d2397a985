// Stand-in for EasingInterpolator's Ease (com.daasuu:EasingInterpolator, which ShineButton 0.1.7 needs and no registry serves): the curve it uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
