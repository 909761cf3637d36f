/*
 * Lets design code name text.MessageText by the shorter Text.
 */
package design

typealias Text = text.MessageText
