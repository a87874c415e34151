/*
 * An Exception that carries only a message; no cause can be attached.
 */
package com.cydetro.bookreader.hear

class VerificationException(message: String) : Exception(message)
