package com.talnero.paysdk.base.activity;

/**
 * Has no members and is not used in these files.
 */
class EmptyHolder {
}
