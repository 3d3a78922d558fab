package com.brireria.ledclazz.adapter;

/**
 * Empty Stub
 */
class MsgAdapterStub {

}
