/*
 * Plain holder that pairs a BigInteger hash and a String id with a BigInteger diff and the grt
 * flag. Each private field is set and read only through its own getter and setter, and the class
 * is package-private, so only code in PelveTra.core.util can use it.
 */
package PelveTra.core.util;

import java.math.BigInteger;

class hash {
    private BigInteger hash;
    private String id;
    private BigInteger diff;
    private boolean grt; /* Greater. Whether the generated hash is greater than
                          the diff value */

    public BigInteger getDiff() {
        return diff;
    }

    public void setDiff(BigInteger diff) {
        this.diff = diff;
    }

    public BigInteger getHash() {
        return hash;
    }

    public void setHash(BigInteger hash) {
        this.hash = hash;
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id=id;
    }

    public void setGrt(boolean grt) {
        this.grt = grt;
    }

    public boolean isGrt() {
        return grt;
    }
}
