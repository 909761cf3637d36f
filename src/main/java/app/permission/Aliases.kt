/*
 * Lets code in app.permission name app.permissions' request type unqualified.
 */
package app.permission

typealias PermissionRequest = app.permissions.PermissionRequest
