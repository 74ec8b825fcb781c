/*
 * Declares an empty class with no constructor parameters or members.
 */
package app.login.refs

class LoginStub
