// SPDX-License-Identifier: MIT
pragma solidity 0.8.19;

// A minimal ERC-20 token for the tests and the example: the deployer gets the whole supply.
// TestToken.bin is its creation code (solcjs names it TestToken_sol_TestToken.bin), made once by solcjs 0.8.19 (optimizer on; its default EVM version, paris):
//   npx solcjs --bin --optimize TestToken.sol
contract TestToken {
    string public constant name = "Test Token";
    string public constant symbol = "TT";
    uint8 public constant decimals = 6;
    uint256 public totalSupply = 1000000 * 10 ** 6;
    mapping(address => uint256) public balanceOf;

    event Transfer(address indexed from, address indexed to, uint256 value);

    constructor() {
        balanceOf[msg.sender] = totalSupply;
        emit Transfer(address(0), msg.sender, totalSupply);
    }

    function transfer(address to, uint256 value) external returns (bool) {
        balanceOf[msg.sender] -= value;
        balanceOf[to] += value;
        emit Transfer(msg.sender, to, value);
        return true;
    }
}
