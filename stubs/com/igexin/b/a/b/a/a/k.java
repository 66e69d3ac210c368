// Stand-in for the igexin push SDK (not served here): a packet received on the push connection.
package com.igexin.b.a.b.a.a;

public class k {
}
