// Stand-in for the igexin push SDK (not served here): an event raised by the push connection.
package com.igexin.b.a.b;

public class e {
}
