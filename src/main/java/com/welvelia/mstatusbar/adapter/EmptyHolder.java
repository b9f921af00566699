/*
 * Declares an empty package-private class with no members.
 */
package com.welvelia.mstatusbar.adapter;

class EmptyHolder {}
